/*
 * Declares no fields or methods, so its state and equals come entirely from ValidatorClient.
 */
package de.lanritro.x4.server.webapp.beans.forms.validation;

public class RequiredClient extends ValidatorClient {
}
