/*
 * Runnable that shows a long toast on the director's activity saying no app market is installed.
 * MoreGamesLayer posts it to the UI thread when opening a store page fails.
 */
package com.alralio.talking.robot.scene2;

import android.widget.Toast;

import org.cocos2d.nodes.CCDirector;

class MarketErrorToast implements Runnable {


    final MoreGamesLayer owner;

    MarketErrorToast(final MoreGamesLayer owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(CCDirector.sharedDirector().getActivity(),
                "You do not have install the app market", Toast.LENGTH_LONG);
        toast.show();
    }
}
