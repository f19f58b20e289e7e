/*
 * Declares nothing of its own; its state and equals come wholly from ValidatorClient.
 */
package de.lanritro.x4.server.webapp.beans.forms.validation;

public class EmailClient extends ValidatorClient {
}
