/*
 * Replacement for the com.to.aboomy.banner carousel library, which no registry here serves:
 * written for this app from DietFragment's calls. Makes the view of one banner page.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator {

    View createView(Context context, int index, Object o);
}
