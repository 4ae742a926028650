/*
 * Stand-in for the splash-ad SDK's view, which can't be had here: a plain dark view over the
 * game that holds the focus while it is open.
 */
package com.appnext.appnextsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.google.example.games.basegameutils.AppNextOnShow;

public class Appnext extends View {
    private final AppNextOnShow onShow;

    public Appnext(Context context, AppNextOnShow onShow) {
        super(context);
        this.onShow = onShow;
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
    }

    public void hideBubble() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            onShow.close();
        }
    }
}
