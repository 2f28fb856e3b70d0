/*
 * Maps a row of tbl_banners: one banner with an image reference, two title lines, sdesc text, a
 * caption position, a status string and a sequenceno. The entity has only accessors and neither
 * orders nor filters by sequenceno or status itself. Nothing here fills the timestamps, so callers
 * must set both.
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
@Table(name = "tbl_banners")
public class TblBanners {

	/**
	 * Generated by the database (IDENTITY), so the id is null on a new banner until the insert
	 * assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "domainid")
	private Integer domainid;

	@Column(name = "bannerimage")
	private String bannerimage;

	@Column(name = "title1")
	private String title1;

	@Column(name = "title2")
	private String title2;

	@Column(name = "sdesc")
	private String sdesc;

	/**
	 * Wrapper Integer, so an unset sequence number is stored as NULL rather than 0.
	 */
	@Column(name = "sequenceno")
	private Integer sequenceno;

	@Column(name = "status")
	private String status;

	@Column(name = "captionpos")
	private String captionpos;

	/**
	 * The columns here are createDate and updateDate, unlike the createdDate used by TblAlbum.
	 * JPQL queries use the field names, not these column names.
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

	public String getBannerimage() {
		return bannerimage;
	}

	public void setBannerimage(String bannerimage) {
		this.bannerimage = bannerimage;
	}

	public String getTitle1() {
		return title1;
	}

	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public String getSdesc() {
		return sdesc;
	}

	public void setSdesc(String sdesc) {
		this.sdesc = sdesc;
	}

	public Integer getSequenceno() {
		return sequenceno;
	}

	public void setSequenceno(Integer sequenceno) {
		this.sequenceno = sequenceno;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCaptionpos() {
		return captionpos;
	}

	public void setCaptionpos(String captionpos) {
		this.captionpos = captionpos;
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
