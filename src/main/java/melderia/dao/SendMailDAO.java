/*
 * Declares three mail-sending operations for enquiries and replies, each returning a boolean.
 */
package melderia.dao;

public interface SendMailDAO { 
	public boolean Send_Web_Enquiry(String email,String name,String subject,String message,String domainname);
	public boolean Send_Web_product_Enquiry(String htmlBody);
	public boolean Send_enquiry_reply(String to,String text);
}
