package unnamed;

//the enumeration describe the state of the slip layout
public  enum PanelState
{

    /**
     * The drag callback sets EXPANDED only at vertical offset 0 when idle, COLLAPSED for any other
     * offset.
     */
    EXPANDED, COLLAPSED;
    
    private PanelState()
    {
    }
}
