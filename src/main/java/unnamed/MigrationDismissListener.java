/*
 * When the migration dialog's button is clicked, deletes the sync_tran_pl preference;
 * DialogButtonListener dismisses the dialog after this runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.utils.PrefsUtil;

class MigrationDismissListener implements DialogInterface.OnClickListener {
    final PlayListMigrator migrator;

    MigrationDismissListener(PlayListMigrator migrator) {
        this.migrator = migrator;
    }

    public void onClick(DialogInterface dialog, int which) {
        PrefsUtil.delete("sync_tran_pl");
    }
}
