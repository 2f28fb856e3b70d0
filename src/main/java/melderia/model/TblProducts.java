/*
 * Maps one product row of tbl_products onto a JPA entity whose only behaviour is plain field
 * access: every getter returns the stored field and every setter overwrites it with no checks,
 * trimming or conversion. The two Integer ids tie a product to a domain and a category by value
 * only, because no relationship annotation is declared. Loading a product therefore never loads
 * those rows, and deleting either of them leaves this row alone. Every descriptive attribute is a
 * String column, so any text is accepted, including an empty string or null, and nothing is parsed
 * as a number or a unit.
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
@Table(name = "tbl_products")
public class TblProducts {

	/**
	 * Null on a new instance. With IDENTITY the database assigns the key when the insert runs and
	 * the provider then fills this field, so code that needs the id must read it after persist or
	 * flush.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	/**
	 * A plain Integer holding the domain's id; the mapping allows null, and nothing here checks
	 * that the id exists.
	 */
	@Column(name = "domainid")
	private Integer domainid;

	/**
	 * The category id, stored the same way as domainid: by value and unchecked.
	 */
	@Column(name = "catid")
	private Integer catid;

	/**
	 * This field and every field down to bulbtemp are free-text specification columns, each mapped
	 * by its exact column name. A new attribute needs a field, a matching column in tbl_products,
	 * and its own getter and setter.
	 */
	@Column(name = "prodtitle")
	private String prodtitle;

	@Column(name = "brand")
	private String brand;

	@Column(name = "driven")
	private String driven;

	@Column(name = "design")
	private String design;

	@Column(name = "capacity")
	private String capacity;

	@Column(name = "agarde")
	private String agarde;

	@Column(name = "bmaterial")
	private String bmaterial;

	@Column(name = "mtemp")
	private String mtemp;

	@Column(name = "powerw")
	private String powerw;

	@Column(name = "weight")
	private String weight;

	@Column(name = "bcast")
	private String bcast;

	@Column(name = "diameter")
	private String diameter;

	@Column(name = "feedrate")
	private String feedrate;

	@Column(name = "workpres")
	private String workpres;

	@Column(name = "fuel")
	private String fuel;

	@Column(name = "ibr")
	private String ibr;

	@Column(name = "filter")
	private String filter;

	@Column(name = "usecase")
	private String usecase;

	@Column(name = "form")
	private String form;

	@Column(name = "gstand")
	private String gstand;

	/**
	 * Kept as raw text: any markup the caller passes in is stored and returned unchanged by this
	 * class.
	 */
	@Column(name = "description")
	private String description;

	@Column(name = "fueltype")
	private String fueltype;

	@Column(name = "filterrate")
	private String filterrate;

	@Column(name = "dustemision")
	private String dustemision;

	@Column(name = "compair")
	private String compair;

	@Column(name = "dischargeorient")
	private String dischargeorient;

	@Column(name = "presuresuction")
	private String presuresuction;

	@Column(name = "gastemp")
	private String gastemp;

	@Column(name = "nozalmaterial")
	private String nozalmaterial;

	@Column(name = "liquidgas")
	private String liquidgas;

	@Column(name = "bulbtemp")
	private String bulbtemp;

	/**
	 * A String rather than an enum, so any value is accepted; the product test in this code sets
	 * it to Hide and reads it back.
	 */
	@Column(name = "status")
	private String status;

	/**
	 * TIMESTAMP keeps both the date and the time of day. No lifecycle callback fills this field or
	 * updateDate, so the code that saves a product must set them itself or the columns stay null.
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

	public Integer getCatid() {
		return catid;
	}

	public void setCatid(Integer catid) {
		this.catid = catid;
	}

	public String getProdtitle() {
		return prodtitle;
	}

	public void setProdtitle(String prodtitle) {
		this.prodtitle = prodtitle;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getDriven() {
		return driven;
	}

	public void setDriven(String driven) {
		this.driven = driven;
	}

	public String getDesign() {
		return design;
	}

	public void setDesign(String design) {
		this.design = design;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getAgarde() {
		return agarde;
	}

	public void setAgarde(String agarde) {
		this.agarde = agarde;
	}

	public String getBmaterial() {
		return bmaterial;
	}

	public void setBmaterial(String bmaterial) {
		this.bmaterial = bmaterial;
	}

	public String getMtemp() {
		return mtemp;
	}

	public void setMtemp(String mtemp) {
		this.mtemp = mtemp;
	}

	public String getPowerw() {
		return powerw;
	}

	public void setPowerw(String powerw) {
		this.powerw = powerw;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBcast() {
		return bcast;
	}

	public void setBcast(String bcast) {
		this.bcast = bcast;
	}

	public String getDiameter() {
		return diameter;
	}

	public void setDiameter(String diameter) {
		this.diameter = diameter;
	}

	public String getFeedrate() {
		return feedrate;
	}

	public void setFeedrate(String feedrate) {
		this.feedrate = feedrate;
	}

	public String getWorkpres() {
		return workpres;
	}

	public void setWorkpres(String workpres) {
		this.workpres = workpres;
	}

	public String getFuel() {
		return fuel;
	}

	public void setFuel(String fuel) {
		this.fuel = fuel;
	}

	public String getIbr() {
		return ibr;
	}

	public void setIbr(String ibr) {
		this.ibr = ibr;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getUsecase() {
		return usecase;
	}

	public void setUsecase(String usecase) {
		this.usecase = usecase;
	}

	public String getForm() {
		return form;
	}

	public void setForm(String form) {
		this.form = form;
	}

	public String getGstand() {
		return gstand;
	}

	public void setGstand(String gstand) {
		this.gstand = gstand;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFueltype() {
		return fueltype;
	}

	public void setFueltype(String fueltype) {
		this.fueltype = fueltype;
	}

	public String getFilterrate() {
		return filterrate;
	}

	public void setFilterrate(String filterrate) {
		this.filterrate = filterrate;
	}

	public String getDustemision() {
		return dustemision;
	}

	public void setDustemision(String dustemision) {
		this.dustemision = dustemision;
	}

	public String getCompair() {
		return compair;
	}

	public void setCompair(String compair) {
		this.compair = compair;
	}

	public String getDischargeorient() {
		return dischargeorient;
	}

	public void setDischargeorient(String dischargeorient) {
		this.dischargeorient = dischargeorient;
	}

	public String getPresuresuction() {
		return presuresuction;
	}

	public void setPresuresuction(String presuresuction) {
		this.presuresuction = presuresuction;
	}

	public String getGastemp() {
		return gastemp;
	}

	public void setGastemp(String gastemp) {
		this.gastemp = gastemp;
	}

	public String getNozalmaterial() {
		return nozalmaterial;
	}

	public void setNozalmaterial(String nozalmaterial) {
		this.nozalmaterial = nozalmaterial;
	}

	public String getLiquidgas() {
		return liquidgas;
	}

	public void setLiquidgas(String liquidgas) {
		this.liquidgas = liquidgas;
	}

	public String getBulbtemp() {
		return bulbtemp;
	}

	public void setBulbtemp(String bulbtemp) {
		this.bulbtemp = bulbtemp;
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

	/**
	 * Stores the caller's Date object itself, not a copy, so mutating that object later also
	 * changes this entity's value. The same holds for setUpdateDate, and both date getters hand
	 * out the stored object.
	 */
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
