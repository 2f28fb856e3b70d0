/*
 * Maps a row of tbl_album: a named, typed album with a status string, a domainid, a creator and
 * two timestamps. It is a plain JPA entity with accessors and no behaviour. Nothing here fills the
 * id or the dates, so callers set createdDate and updatedDate before saving.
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
@Table(name = "tbl_album")
public class TblAlbum {

	/**
	 * The database assigns this key on insert (IDENTITY), so a new album has a null id until it is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	/**
	 * Integer rather than int, so the column may be left null.
	 */
	@Column(name = "domainid")
	private Integer domainid;

	@Column(name = "albumname")
	private String albumname;

	@Column(name = "albumtype")
	private String albumtype;

	@Column(name = "status")
	private String status;

	@Column(name = "createdBy")
	private String createdBy;

	/**
	 * TIMESTAMP keeps both the date and the time of day; a null Date is written as NULL.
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

	public String getAlbumname() {
		return albumname;
	}

	public void setAlbumname(String albumname) {
		this.albumname = albumname;
	}

	public String getAlbumtype() {
		return albumtype;
	}

	public void setAlbumtype(String albumtype) {
		this.albumtype = albumtype;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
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
