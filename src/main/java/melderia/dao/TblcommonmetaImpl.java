/*
 * Hibernate-backed store for per-domain common metadata, with each public method inside a Spring
 * transaction.
 */
package melderia.dao;

import melderia.model.TblCommonmetadata;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class TblcommonmetaImpl implements TblcommonmetaDAO {

	@Autowired
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	@Override
	public void add(TblCommonmetadata data) {
		sessionFactory.getCurrentSession().save(data);
	}

	@Override
	public void update(TblCommonmetadata data) {
		sessionFactory.getCurrentSession().update(data);
	}

	@Override
	public TblCommonmetadata checkData(String domainid) {
		 // Expects at most one record per domainid: none gives null, and two or more make
		 // uniqueResult throw.
		 return (TblCommonmetadata) sessionFactory.getCurrentSession()
				.createQuery(" from TblCommonmetadata where domainid=:domainid ").setString("domainid", domainid).uniqueResult();
	}

}
