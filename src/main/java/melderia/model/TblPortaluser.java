/*
 * Maps tbl_portaluser, one user with first and last name, category, profileimage, email, mobile
 * and password strings. It has no timestamps or domainid. Its key is named uid rather than id, so
 * lookups by key use uid.
 */
package melderia.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tbl_portaluser")
public class TblPortaluser {

	/**
	 * A database-generated uid, null until the user row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "uid")
	private Integer uid;

	@Column(name = "fname")
	private String fname;

	@Column(name = "lname")
	private String lname;

	/**
	 * category is free text; the entity puts no limit on its values.
	 */
	@Column(name = "category")
	private String category;

	@Column(name = "profileimage")
	private String profileimage;

	/**
	 * email and mobile are plain Strings; the class does no format checks on them.
	 */
	@Column(name = "email")
	private String email;

	@Column(name = "mobile")
	private String mobile;

	@Column(name = "password")
	private String password;

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getProfileimage() {
		return profileimage;
	}

	public void setProfileimage(String profileimage) {
		this.profileimage = profileimage;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
