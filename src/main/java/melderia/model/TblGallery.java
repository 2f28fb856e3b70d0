/*
 * Maps tbl_gallery, one image entry with an albumid, a domainid, an image string, an imgtype, an
 * imageyear, a creator and timestamps. The albumid and domainid are plain Integer columns, not JPA
 * relationships. Loading a gallery row therefore loads no other entity, and nothing in the mapping
 * checks that a referenced row exists.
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
@Table(name = "tbl_gallery")
public class TblGallery {

	/**
	 * Assigned by the database on insert; null until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "albumid")
	private Integer albumid;

	@Column(name = "domainid")
	private Integer domainid;

	@Column(name = "image")
	private String image;

	@Column(name = "imgtype")
	private String imgtype;

	/**
	 * imageyear is a String, so values sort and compare as text. For example, "10" sorts before
	 * "9".
	 */
	@Column(name = "imageyear")
	private String imageyear;

	@Column(name = "createdBy")
	private String createdBy;

	/**
	 * Full date-and-time columns. This class never fills them, so callers set both.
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

	public Integer getAlbumid() {
		return albumid;
	}

	public void setAlbumid(Integer albumid) {
		this.albumid = albumid;
	}

	public Integer getDomainid() {
		return domainid;
	}

	public void setDomainid(Integer domainid) {
		this.domainid = domainid;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImgtype() {
		return imgtype;
	}

	public void setImgtype(String imgtype) {
		this.imgtype = imgtype;
	}

	public String getImageyear() {
		return imageyear;
	}

	public void setImageyear(String imageyear) {
		this.imageyear = imageyear;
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
