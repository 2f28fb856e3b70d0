/*
 * Maps tbl_commonmetadata, holding a metdakeywords string per row along with a domainid and
 * created and updated timestamps. This is a pure accessor entity: the id comes from the database
 * on insert, and both dates are left to callers.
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
@Table(name = "tbl_commonmetadata")
public class TblCommonmetadata {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "domainid")
	private Integer domainid;

	/**
	 * Field and column are both spelled metdakeywords, so JPQL and the getter use that spelling.
	 * TblPagewisemetadata uses metakeywords instead.
	 */
	@Column(name = "metdakeywords")
	private String metdakeywords;

	/**
	 * Stored with both the date and the time of day. A null Date becomes NULL in the column.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "createdDate")
	private Date createdDate;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "updatedDate")
	private Date updatedDate;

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

	public String getMetdakeywords() {
		return metdakeywords;
	}

	public void setMetdakeywords(String metdakeywords) {
		this.metdakeywords = metdakeywords;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Date getUpdatedDate() {
		return updatedDate;
	}

	public void setUpdatedDate(Date updatedDate) {
		this.updatedDate = updatedDate;
	}
}
