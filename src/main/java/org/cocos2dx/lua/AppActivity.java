/*
 * Starts the game's activity and, after the base setup, hands it to TargetConfigure and JavaUtils.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TargetConfigure.init(this);
        JavaUtils.init(this);
    }
}
