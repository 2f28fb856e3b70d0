/*
 * Hibernate-backed login check for portal users, run inside a Spring transaction.
 */
package melderia.dao;

import melderia.model.TblPortaluser;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class TblPortaluserImpl implements TblPortaluserDAO {
	@Autowired
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public TblPortaluser checkLogin(String email, String pass) {
		Criteria criteria=sessionFactory.getCurrentSession().createCriteria(TblPortaluser.class);
		// The first argument may match either the mobile or the email column, and the password
		// must equal the stored value. No match returns null, and several matches make
		// uniqueResult throw.
		criteria.add(Restrictions.and(Restrictions.or(Restrictions.eq("mobile",email),Restrictions.eq("email", email)),Restrictions.eq("password", pass)));
		return (TblPortaluser) criteria.uniqueResult();
	}

}
