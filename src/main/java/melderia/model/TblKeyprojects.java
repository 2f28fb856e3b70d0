/*
 * Maps tbl_keyprojects, rows with protype, capacity, location and proimage text, a status string,
 * a domainid and create and update timestamps. It is a plain accessor entity: the database
 * generates the id, and nothing in the class fills the dates or checks any value.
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
@Table(name = "tbl_keyprojects")
public class TblKeyprojects {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	/**
	 * An Integer column, not a mapped relation; a null here is stored as NULL.
	 */
	@Column(name = "domainid")
	private Integer domainid;

	@Column(name = "protype")
	private String protype;

	/**
	 * capacity is a String, not a number. It may carry units or any text, and it cannot be summed
	 * or compared numerically without parsing.
	 */
	@Column(name = "capacity")
	private String capacity;

	@Column(name = "location")
	private String location;

	@Column(name = "proimage")
	private String proimage;

	@Column(name = "status")
	private String status;

	/**
	 * TIMESTAMP keeps both date and time. Set createDate when inserting a row and updateDate when
	 * changing one.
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

	public String getProtype() {
		return protype;
	}

	public void setProtype(String protype) {
		this.protype = protype;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getProimage() {
		return proimage;
	}

	public void setProimage(String proimage) {
		this.proimage = proimage;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
