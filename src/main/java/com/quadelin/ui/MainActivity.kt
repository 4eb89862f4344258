package com.quadelin.ui

import com.quadelin.base.BaseActivity

/**
 * The app's main screen, where the launch chain, the paywall and a purchase end. It will host
 * the home and sort tabs; until they join, it is a plain activity.
 */
class MainActivity : BaseActivity()
