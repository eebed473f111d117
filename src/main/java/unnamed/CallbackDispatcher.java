/*
 * Keeps registered result callbacks in a list and passes each the same string, in the order they
 * were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的消息分发器.
 */
public class CallbackDispatcher {

	private List<ResultCallback> listeners = new ArrayList<ResultCallback>();

	public void addListener(ResultCallback l) {
		listeners.add(l);
	}

	public void notifyListeners(String s) {
		for (ResultCallback l : listeners) {
			l.onResult(s);
		}
	}
}
