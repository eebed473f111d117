/*
 * Click handler for the menu's surrounding area that closes the given menu by calling hide.
 */
package unnamed;

import android.view.View;

class MenuAreaClickListener implements View.OnClickListener {
  final ActionMenu menu;

  MenuAreaClickListener(ActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    menu.hide();
  }
}
