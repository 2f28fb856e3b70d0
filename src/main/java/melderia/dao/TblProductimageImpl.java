/*
 * Hibernate-backed store for product images, each public method in a Spring transaction; all
 * queries are HQL on the mapped entity.
 */
package melderia.dao;

import melderia.model.TblProductimage;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class TblProductimageImpl implements TblProductimageDAO {
	@Autowired
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
	@Override
	public void add(TblProductimage data) {
		sessionFactory.getCurrentSession().save(data);
	}

	@Override
	public void update(TblProductimage data) {
		sessionFactory.getCurrentSession().update(data);
	}

	@Override
	public void delete(TblProductimage data) {
		sessionFactory.getCurrentSession().delete(data);
	}

	@Override
	public TblProductimage checkById(String id) {
		// Null when no image has this id; more than one match throws.
		return (TblProductimage) sessionFactory.getCurrentSession()
				.createQuery(" from TblProductimage where id=:id ").setString("id", id).uniqueResult();
	}

	@Override
	public List<TblProductimage> checkByProduct(String productid) {
		// Returns every image whose productid equals the argument, or an empty list when there are
		// none; no order is imposed.
		return sessionFactory.getCurrentSession()
				.createQuery("from TblProductimage where productid=:productid ").setString("productid", productid).list();
	}

}
