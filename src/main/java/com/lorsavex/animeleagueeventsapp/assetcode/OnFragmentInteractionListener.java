/*
 * Contract for fragments to pass a numeric code and text upward.
 */
package com.lorsavex.animeleagueeventsapp.assetcode;

public interface OnFragmentInteractionListener {
    void onFragmentMessage(int messageCode, String message);
}
