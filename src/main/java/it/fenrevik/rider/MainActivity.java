/*
 * Activity with no code of its own; all behaviour comes from Capacitor's BridgeActivity.
 */
package it.fenrevik.rider;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
