/*
 * Maps tbl_contactus, one row of contact details: address, munit and hoffice text, three phone and
 * three email slots, and fburl, twiturl and linkedinurl strings, plus a domainid and timestamps.
 * All values are free-form Strings with no validation or formatting in the class, so what a caller
 * sets is exactly what gets stored. The id is generated by the database, and the dates are never
 * filled automatically.
 */
package melderia.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "tbl_contactus")
public class TblContactus {

	/**
	 * Generated by the database (IDENTITY) when the row is inserted; null on an unsaved object.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "domainid")
	private Integer domainid;

	@Column(name = "address")
	private String address;

	@Column(name = "munit")
	private String munit;

	@Column(name = "hoffice")
	private String hoffice;

	/**
	 * There are three fixed phone slots rather than a list, and an unused slot stays null and maps
	 * to SQL NULL. The same holds for the three email slots below.
	 */
	@Column(name = "phone1")
	private String phone1;

	@Column(name = "phone2")
	private String phone2;

	@Column(name = "phone3")
	private String phone3;

	@Column(name = "email1")
	private String email1;

	@Column(name = "email2")
	private String email2;

	@Column(name = "email3")
	private String email3;

	/**
	 * Stored as plain text; the class does not check that these are well-formed URLs.
	 */
	@Column(name = "fburl")
	private String fburl;

	@Column(name = "twiturl")
	private String twiturl;

	@Column(name = "linkedinurl")
	private String linkedinurl;

	/**
	 * The TIMESTAMP mapping keeps both date and time. Callers set createDate on insert and
	 * updateDate on change, since this entity has no lifecycle callback.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "createDate")
	private Date createDate;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "updateDate")
	private Date updateDate;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getDomainid() {
		return domainid;
	}

	public void setDomainid(Integer domainid) {
		this.domainid = domainid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMunit() {
		return munit;
	}

	public void setMunit(String munit) {
		this.munit = munit;
	}

	public String getHoffice() {
		return hoffice;
	}

	public void setHoffice(String hoffice) {
		this.hoffice = hoffice;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getPhone3() {
		return phone3;
	}

	public void setPhone3(String phone3) {
		this.phone3 = phone3;
	}

	public String getEmail1() {
		return email1;
	}

	public void setEmail1(String email1) {
		this.email1 = email1;
	}

	public String getEmail2() {
		return email2;
	}

	public void setEmail2(String email2) {
		this.email2 = email2;
	}

	public String getEmail3() {
		return email3;
	}

	public void setEmail3(String email3) {
		this.email3 = email3;
	}

	public String getFburl() {
		return fburl;
	}

	public void setFburl(String fburl) {
		this.fburl = fburl;
	}

	public String getTwiturl() {
		return twiturl;
	}

	public void setTwiturl(String twiturl) {
		this.twiturl = twiturl;
	}

	public String getLinkedinurl() {
		return linkedinurl;
	}

	public void setLinkedinurl(String linkedinurl) {
		this.linkedinurl = linkedinurl;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
}
