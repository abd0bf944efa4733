package util;

import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * This class is a wrapper for the javax.mail package. It makes it easy for
 * Java applications to send text messages to local and external SMTP accounts.
 * By default, the class assumes the SMTP server runs on a host named
 * "mail." This can be changed with the setMailServer() method.
 */
public class MailUtils {

	/**
	* Designate the machine where the SMTP server runs.
	*/
	public static void setMailServer(String mailHost) {mailServer = mailHost;}

	
	/**
	 * Send a plain text mail message to the specified recipients.
	 * @param fromAddress
	 * @param recipientAddress
	 * @param subject
	 * @param bodyText
	 */
	public static boolean sendMail(String fromAddress, String recipientAddress, String subject, String bodyText){
		return sendMail(fromAddress, recipientAddress, subject, bodyText, false);
	}

	/**
	 * Send a mail message to the specified recipients.
	 * @param fromAddress A valid e-mail address
	 * @param recipientAddress A list of recipients, separated by commas, spaces or semicolons
	 * @param subject The subject line
	 * @param message The mail message
	 * @return true if the message was sent, false otherwise
	 */
	public static boolean sendMail(String fromAddress, String recipientAddress, 
															String subject, String message, boolean returnReceipt) {
		// A null result is logged to the file and stderr, and false is returned without trying to
		// send.
		String[] recipients = getRecipients(recipientAddress);
		if (recipients != null) {
			return sendMail(fromAddress,recipients, null, subject, message, null, returnReceipt);
		}
		String msg = "MailUtils.sendMail() failed with no recipients. "
			+ "Attempted message:\n"
			+ "       To: " + recipientAddress + "\n"
			+ "  Subject: " + subject + "\n"
			+ "     Text: " + message;
		AppLog.instance().writeToFile(
			new LogMessage(4,null,null,"MailUtils.sendMail()",msg));
		System.err.println(msg);
	
		return false;
	}  // end sendMail
	
	public static boolean sendMail(String fromAddress, String recipientAddress, 
			String ccAddress, String subject, String message) {
		// A null cc list is allowed and only omits the CC header.
		String[] cc = getRecipients(ccAddress);
		String[] recipients = getRecipients(recipientAddress);
		 
		if (recipients != null) {
			return sendMail(fromAddress,recipients, cc, subject, message, null, false);
		}
		String msg = "MailUtils.sendMail() failed with no recipients. "
		+ "Attempted message:\n"
		+ "       To: " + recipientAddress + "\n"
		+ "  Subject: " + subject + "\n"
		+ "     Text: " + message;
		AppLog.instance().writeToFile(
		new LogMessage(4,null,null,"MailUtils.sendMail()",msg));
		System.err.println(msg);

		return false;
	}  // end sendMail

	/**
	 * Send a mail message, with an optional attachment, to a group of specific recipients. 
	 * @param fromAddress A valid e-mail address
	 * @param recipients The list of e-mail recipients
	 * @param cc The list of copy recipients, may be null
	 * @param subject The subject line
	 * @param bodyText The mail message
	 * @param filename The file to attach, or null for none
	 * @return true if the message was sent, false otherwise
	 */
	public static boolean sendMail(String fromAddress, String[] recipients, String[] cc,
															String subject, String bodyText, String filename, boolean returnReceipt) {
		// This is the JVM-wide properties object, so the host is written into system properties
		// for the whole process. The default session is also shared process-wide.
		Properties props = System.getProperties();
		props.put("mail.smtp.host", mailServer);
		Session session = Session.getDefaultInstance(props, null);		
		
		try {
			MimeBodyPart 		textPart = null;
			MimeBodyPart 		attachPart = null;
			FileDataSource 		fds = null;
			Multipart 			multiPart = null;
			MimeMessage 		msg = null;
			InternetAddress[]	address = null;
			InternetAddress[]	ccAddress = null;
			
			msg = new MimeMessage(session);
			msg.setFrom(new InternetAddress(fromAddress));
			address = new InternetAddress[recipients.length];
			// Set all of the recipients as TO recipients. These are the addressees
			// who will appear in the recipient list in the sent message.
			for (int i=0; i<recipients.length; i++){
				address[i] = new InternetAddress(recipients[i]);
			}
			// Every recipient is set as TO, so all of them appear in the sent message.
			msg.setRecipients(Message.RecipientType.TO, address);

			// A null or empty cc array adds no CC header.
			if (cc != null) {
				if (cc.length > 0) {
					ccAddress = new InternetAddress[cc.length];
					for (int i=0;i<cc.length;i++) {
						ccAddress[i] = new InternetAddress(cc[i]);
					}
					msg.setRecipients(Message.RecipientType.CC, ccAddress);
				}
			}
		
			msg.setSubject(subject);
			msg.setSentDate(new java.util.Date());
			
			if (returnReceipt) {
				// Asks for a receipt to be sent to the sender's address.
				msg.setHeader("Return-Receipt-To", fromAddress);
			}
			
			// Create the message part 
			multiPart = new MimeMultipart();
			// Fill the message
			textPart = new MimeBodyPart();
			textPart.setText(bodyText);
			multiPart.addBodyPart(textPart);
			
			if (filename != null) {
				attachPart = new MimeBodyPart();
				fds = new FileDataSource(filename);
				attachPart.setDataHandler(new DataHandler(fds));
				// The attachment is named by the file's last path component only.
				attachPart.setFileName(fds.getFile().getName());
				
				multiPart.addBodyPart(attachPart);
			}
		
			msg.setContent(multiPart);  									// Put parts in message
			Transport.send(msg);
		} catch (MessagingException mex)  {
			// Assumes at least one recipient. The string-based callers ensure this through
			// getRecipients. Only MessagingException, including bad addresses, is caught. Other
			// runtime exceptions propagate.
			String recips = recipients[0];

			for (int i=1; i<recipients.length; i++) recips += "; " + recipients[i];							
			String receipt = "\n";

			if (returnReceipt) receipt = "\n  Receipt: " + fromAddress;
			
			String msg = "MailUtils.sendMail() failed. "
				+ "Attempted message:\n"
				+ "       To: " + recips + "\n"
				+ "  Subject: " + subject + "\n"
				+ "     Text: " + bodyText + receipt
				+ "\nException: " + mex;
			AppLog.instance().writeToFile(
				new LogMessage(4,
											null,null,"MailUtils.sendMail()",msg));
			System.err.println(msg);
			
			return false;
		}
		return true;
	}  // end sendMail

	/***********************************************************
	 * Methods supporting MIME attachments follow. The JavaMail
	 * Activation package is required.
	 **********************************************************/

	/**
	 * 
	 * @param fromAddress
	 * @param recipientAddress
	 * @param subject
	 * @param message
	 * @param filename
	 */
	public static boolean sendAttachment(String fromAddress, String recipientAddress, 
				String subject, String message, String filename, boolean returnReceipt) 
	{
		String[] recipients = getRecipients(recipientAddress);
		
		if (recipients != null) {
			return sendMail(fromAddress,recipients, null, subject, message, filename, returnReceipt);
		}
		String msg = "MailUtils.sendAttachment() failed with no recipients. "
			+ "Attempted message:\n"
			+ "       To: " + recipientAddress + "\n"
			+ "  Subject: " + subject + "\n"
			+ "     Text: " + message + "\n"
			+ "   Attach: " + filename;
		AppLog.instance().writeToFile(
			new LogMessage(4,null,null,"MailUtils.sendMail()",msg));
		System.err.println(msg);
	
		return false;
	
	} // end sendMail
		
	public static boolean sendAttachment(String fromAddress, String recipientAddress, String ccAddress,
			String subject, String message, String filename, boolean returnReceipt)
	{
	String[] recipients = getRecipients(recipientAddress);
	String[] cc		    = getRecipients(ccAddress);
	
	if (recipients != null) {
		return sendMail(fromAddress,recipients, cc, subject, message, filename, returnReceipt);
	}
	String msg = "MailUtils.sendAttachment() failed with no recipients. "
		+ "Attempted message:\n"
		+ "       To: " + recipientAddress + "\n"
		+ "       Cc: " + ccAddress + "\n"
		+ "  Subject: " + subject + "\n"
		+ "     Text: " + message + "\n"
		+ "   Attach: " + filename;
	AppLog.instance().writeToFile(
		new LogMessage(4,null,null,"MailUtils.sendMail()",msg));
	System.err.println(msg);

	return false;

} // end sendMail

	/**************************************************************
	 * Private utility  methods follow.
	 *************************************************************/
	
	/**
	 * Splits a list of addresses separated by commas, spaces or semicolons.
	 * @param recips
	 * @return the addresses, or null if there are none
	 */
	private static String[] getRecipients(String recips) {
		String[] recipients = null;
		
		if (recips != null && recips.length() > 0) {
			// Splits on semicolons, commas and spaces. Runs of delimiters give no empty tokens, so
			// "a;b, c" yields three. A null or empty input returns null, which callers treat as no
			// recipients.
			StringTokenizer st = new StringTokenizer(recips, ";, ");
			
			int numTokens = st.countTokens();
			if (numTokens > 0) {
				recipients = new String[numTokens];
				for (int i=0; i<numTokens; i++) recipients[i] = new String(st.nextToken());
			}
		}

		return recipients;
	}

	/**
	 * Static and shared. setMailServer changes the host for every later send in the process.
	 */
	private static String mailServer = "mail";
}  // end MailUtils
