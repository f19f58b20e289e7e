/*
 * Holds the message text shared by the client-side validators and gives them value equality based
 * on it. The class is abstract, so only concrete validator classes can be created. The validator
 * classes themselves are listed in the mapping annotation below.
 */
package de.lanritro.x4.server.webapp.beans.forms.validation;

import de.lanritro.x4.server.shared.webapp.beans.forms.validation.Contains;
import de.lanritro.x4.server.shared.webapp.beans.forms.validation.Email;
import de.lanritro.x4.server.shared.webapp.beans.forms.validation.EndsWith;
import de.lanritro.x4.server.shared.webapp.beans.forms.validation.Max;
import de.lanritro.x4.server.shared.webapp.beans.forms.validation.MaxLength;
import de.lanritro.x4.server.shared.webapp.beans.forms.validation.Min;
import de.lanritro.x4.server.shared.webapp.beans.forms.validation.MinLength;
import de.lanritro.x4.server.shared.webapp.beans.forms.validation.Regex;
import de.lanritro.x4.server.shared.webapp.beans.forms.validation.Required;
import de.lanritro.x4.server.shared.webapp.beans.forms.validation.StartsWith;
import de.lanritro.x4.server.shared.webapp.beans.forms.validation.Value;
import de.lanritro.x4.server.webapp.mapper.Implementation;
import de.lanritro.x4.server.webapp.mapper.Implementations;

import java.util.Objects;

/**
 * Declares eleven source-to-target pairs, one for each shared validation type, each naming the
 * client class that goes with it.
 */
@Implementations({@Implementation(source = Contains.class, target = ContainsClient.class),
	@Implementation(source = Email.class, target = EmailClient.class),
	@Implementation(source = EndsWith.class, target = EndsWithClient.class),
	@Implementation(source = Max.class, target = MaxClient.class),
	@Implementation(source = MaxLength.class, target = MaxLengthClient.class),
	@Implementation(source = Min.class, target = MinClient.class),
	@Implementation(source = MinLength.class, target = MinLengthClient.class),
	@Implementation(source = Regex.class, target = RegexClient.class),
	@Implementation(source = StartsWith.class, target = StartsWithClient.class),
	@Implementation(source = Value.class, target = ValueClient.class),
	@Implementation(source = Required.class, target = RequiredClient.class)})
public abstract class ValidatorClient
{
	// Message text. It may be null, and hashCode and equals treat null as an ordinary value.
	private String message;

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	// Hashes only the message, so a null message gives 0. Equal objects always share a hash,
	// because equals also requires the same message.
	@Override
	public int hashCode()
	{
		return Objects.hashCode(message);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		// The exact runtime class must match. Two different validator classes with the same
		// message are therefore unequal, even though their hashes are the same.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		return Objects.equals(message, ((ValidatorClient) obj).message);
	}
}
