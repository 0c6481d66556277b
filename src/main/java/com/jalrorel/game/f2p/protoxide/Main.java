/*
 * Defines the game's application class, which adds nothing to HCApplication and inherits all of
 * its behavior.
 */
package com.jalrorel.game.f2p.protoxide;

import com.jalrorel.sdk.android.HCApplication;

public class Main extends HCApplication
{
}
