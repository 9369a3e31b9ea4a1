package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

/**
 * An error answer of the application server, or one built locally from a failed call: the same
 * status, statusCode ("406" and so on) and message as the default answer.
 */
public class DefaultFailureResponseClass extends DefaultSuccessResponseClass {
}
