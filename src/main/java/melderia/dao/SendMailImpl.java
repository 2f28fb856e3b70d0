/*
 * Sends site emails through the injected JavaMailSender, with the mail.from property as sender and
 * mail.enquiry as the enquiry inbox. The two plain-text methods share sendText, while the product
 * enquiry builds a UTF-8 HTML MimeMessage. Each public method returns true once send completes and
 * false on any exception, which is printed to standard output rather than rethrown.
 */
package melderia.dao;

import javax.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Repository;

@Repository
public class SendMailImpl implements SendMailDAO {

	@Autowired
	private JavaMailSender mailSender;

	@Value("${mail.from}")
	private String mailFrom;

	@Value("${mail.enquiry}")
	private String enquiryTo;

	@Override
	public boolean Send_Web_Enquiry(String email, String name, String subject, String message, String domainname) {
		// Reply-to is the visitor's address, so answering the mail reaches them. For example,
		// domainname "a.com" gives the subject "Website Enquiry a.com".
		return sendText(enquiryTo, email, "Website Enquiry " + domainname,
				"Name: " + name + "\nEmail: " + email + "\nSubject: " + subject + "\nMessage: " + message + "\nDomain: " + domainname);
	}

	@Override
	public boolean Send_Web_product_Enquiry(String htmlBody) {
		try {
			MimeMessage mail = mailSender.createMimeMessage();
			MimeMessageHelper helper = new MimeMessageHelper(mail, "UTF-8");
			helper.setFrom(mailFrom);
			helper.setTo(enquiryTo);
			helper.setSubject("Product Enquiry");
			// The true flag marks the body as HTML rather than plain text.
			helper.setText(htmlBody, true);
			mailSender.send(mail);
			return true;
		} catch (Exception e) {
			System.out.println("Exception=" + e);
			return false;
		}
	}

	@Override
	public boolean Send_enquiry_reply(String to, String text) {
		// No reply-to is passed here, unlike the web enquiry.
		return sendText(to, null, "Enquiry Reply", text);
	}

	private boolean sendText(String to, String replyTo, String subject, String text) {
		try {
			SimpleMailMessage mail = new SimpleMailMessage();
			mail.setFrom(mailFrom);
			mail.setTo(to);
			mail.setReplyTo(replyTo);
			mail.setSubject(subject);
			mail.setText(text);
			mailSender.send(mail);
			return true;
		} catch (Exception e) {
			System.out.println("Exception=" + e);
			return false;
		}
	}
}
