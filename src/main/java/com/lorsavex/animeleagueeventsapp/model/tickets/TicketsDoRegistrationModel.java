/*
 * Declares an empty class with no fields or methods.
 */
package com.lorsavex.animeleagueeventsapp.model.tickets;

public class TicketsDoRegistrationModel {

}
