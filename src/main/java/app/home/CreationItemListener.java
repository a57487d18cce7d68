/*
 * A creation list callback with no methods; the constructor ignores its task.
 */
package app.home;

import app.gallery.CreationAdapter;

public class CreationItemListener implements CreationAdapter.CreationListener {

    public CreationItemListener(CreationFragment.LoadFilesTask task) {
    }

}
