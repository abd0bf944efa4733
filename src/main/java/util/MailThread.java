/*
 * Sends one mail message on its own thread: a constructor stores the sender, recipient list,
 * subject, body and optional attachment path, and run() passes them to MailUtils.
 */
package util;

/**
 * This class is used to send e-mail messages without blocking the thread
 * that invokes it.
 */
public class MailThread extends Thread {

	/**
	 * Leaves every field null, so run() reaches sendMail with no recipients, which only logs the
	 * failure.
	 */
	public MailThread(){}
	
	public MailThread(String fromAddress, String recipientAddress, String subject, String bodyText) {
		mySender = fromAddress;
		myRecipients = recipientAddress;
		mySubject = subject;
		myMessage = bodyText;
	}

	public MailThread(String fromAddress, String recipientAddress, String subject, String bodyText, String attachment) {
		mySender = fromAddress;
		myRecipients = recipientAddress;
		mySubject = subject;
		myMessage = bodyText;
		myAttachment = attachment;
	}

	public void run() {
		// Always false here, so attachment mails never carry a Return-Receipt-To header.
		boolean returnReceipt = false;
		
		// A null attachment path selects a plain text message.
		if (myAttachment == null) {
			MailUtils.sendMail(mySender, myRecipients, mySubject, myMessage);
		} else {
			MailUtils.sendAttachment(mySender, myRecipients, mySubject, myMessage, myAttachment, returnReceipt);
		}
	}

	String mySender = null;
	String myRecipients = null;
	String mySubject = null;
	String myMessage = null;
	String myAttachment = null;
}
