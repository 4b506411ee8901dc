import com.ibm.hipods.cloud.exceptions.LocalizableException;
import com.ibm.hipods.cloud.exceptions.LocalizableExceptionHelper;
import com.ibm.hipods.cloud.helper.CloudPassword;

/**
 * Prints a generated password, then for each password on the command line whether it is valid or
 * the text of the rule that it breaks.
 */
public class PasswordExample
{
  public static void main(String[] args)
  {
    System.out.println("Generated password: " + CloudPassword.generate());
    for (String password : args)
    {
      String messageKey = CloudPassword.validate(password);
      String verdict = messageKey == null ? "valid"
          : LocalizableExceptionHelper.getExceptionMessage(new InvalidPasswordException(messageKey), null);
      System.out.println("\"" + password + "\": " + verdict);
    }
  }
}

/** The caller's own exception for a broken password rule; its text comes from the default bundle. */
class InvalidPasswordException extends Exception implements LocalizableException
{
  private final String messageKey;

  InvalidPasswordException(String messageKey)
  {
    super(messageKey);
    this.messageKey = messageKey;
  }

  public String getMessageKey()
  {
    return messageKey;
  }

  public Object[] getMessageParameters()
  {
    return null;
  }

  public String getResourceBundle()
  {
    return null;
  }
}
