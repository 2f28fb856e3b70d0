/*
 * Maps tbl_productenquiry, one enquiry about a product: productid and produnctname, the enquirer's
 * username, email and mobile, an image string and a message, with a single createDate. There is no
 * updateDate, so the mapping records only when a row was made. The id comes from the database on
 * insert.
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
@Table(name = "tbl_productenquiry")
public class TblProductenquiry {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	/**
	 * productid is a plain Integer column, not a relation. The stored produnctname is therefore
	 * kept as its own value and is not refreshed from any other row.
	 */
	@Column(name = "productid")
	private Integer productid;

	@Column(name = "produnctname")
	private String produnctname;

	@Column(name = "username")
	private String username;

	@Column(name = "email")
	private String email;

	@Column(name = "mobile")
	private String mobile;

	@Column(name = "image")
	private String image;

	@Column(name = "message")
	private String message;

	/**
	 * TIMESTAMP keeps both date and time. Nothing here sets it, so the caller fills it before
	 * saving.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "createDate")
	private Date createDate;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getProductid() {
		return productid;
	}

	public void setProductid(Integer productid) {
		this.productid = productid;
	}

	public String getProdunctname() {
		return produnctname;
	}

	public void setProdunctname(String produnctname) {
		this.produnctname = produnctname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
