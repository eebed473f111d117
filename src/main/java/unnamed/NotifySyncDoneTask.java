/*
 * Posted by KeptPlaylistSyncTask when the request returns an empty result. It reports false to the
 * task's listener, if one is set.
 */
package unnamed;

class NotifySyncDoneTask implements Runnable {
    final KeptPlaylistSyncTask syncThread;

    NotifySyncDoneTask(KeptPlaylistSyncTask syncThread) {
        this.syncThread = syncThread;
    }

    @Override
    public void run() {
        if(syncThread.listener != null){
            syncThread.listener.onSyncComplete(false);
        }
    }
}
