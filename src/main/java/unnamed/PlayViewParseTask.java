/*
 * Runnable that resolves a play URL for the PlayView's current video and resolution. It uses
 * parseByType or parse, as chosen at construction, and then hands the result on through
 * dispatchPlayUrlFor.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.widget.PlayView;

public class PlayViewParseTask implements Runnable {

    final PlayView playView;
    final boolean parseByType;

    public PlayViewParseTask(PlayView pv, boolean bool) {
        playView = pv;
        parseByType = bool;
    }

    public void run() {
        if (parseByType) {
            PlayView.getUrlParser(playView).parseByType(PlayView.getVideo(playView), PlayView.getResolu(playView), true);
        } else {
            PlayView.getUrlParser(playView).parse(PlayView.getVideo(playView), PlayView.getResolu(playView), true);
        }
        PlayView.dispatchPlayUrlFor(playView);
    }

}
