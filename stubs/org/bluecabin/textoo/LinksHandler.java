// Stand-in for Textoo's link click handler: returns true when it took the click.
package org.bluecabin.textoo;

import android.view.View;

public interface LinksHandler {
    boolean onClick(View view, String url);
}
