package melderia.dao;

/**
 * Mail operations, each reporting its outcome as a boolean.
 */
public interface SendMailDAO { 
	public boolean Send_Web_Enquiry(String subjecttxt,String textmsg,String proid,String caption,String price);
	public boolean Send_Web_product_Enquiry(String to);
	public boolean Send_enquiry_replay(String to,String text);
}
