/*
 * Parcelable.Creator that rebuilds SlipVideoLayout.SavedState objects from a Parcel and allocates
 * arrays of them. The untyped Object methods delegate to the typed ones, so callers always receive
 * SavedState instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.SlipVideoLayout.SavedState;

public final class SavedStateCreator
    implements Parcelable.Creator
{

    public Object createFromParcel(Parcel parcel)
    {
        return createSavedState(parcel);
    }

    public Object[] newArray(int i)
    {
        return newSavedStateArray(i);
    }

    public SavedState createSavedState(Parcel parcel)
    {
        return new SavedState(parcel, null);
    }

    public SavedState[] newSavedStateArray(int i)
    {
        return new SavedState[i];
    }

    
    public SavedStateCreator()
    {
        super();
    }
}
