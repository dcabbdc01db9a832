/*
 * Gives each thread one auto-commit MyBatis SqlSession. The shared factory is built from
 * mybatis-config.xml on the first call from any thread. getSession is synchronized, so the factory
 * is built only once. closeSession closes and forgets the calling thread's session, and that
 * thread's next getSession opens a new one.
 */
package com.zallarix.business.dao;

import com.zallarix.business.exception.BusinessException;

import java.io.IOException;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;

/**
 * MyBatis 会话工厂：读取类路径上的 mybatis-config.xml，每个线程一个会话
 */
public class mybatisSessionFactory {

	private static final String CONFIG_FILE = "mybatis-config.xml";
	private static final ThreadLocal<SqlSession> threadLocal = new ThreadLocal<SqlSession>();
	private static SqlSessionFactory sqlSessionFactory;

	public static synchronized SqlSession getSession() {
		SqlSession session = threadLocal.get();
		if (session == null) {
			if (sqlSessionFactory == null) {
				try {
					sqlSessionFactory = new SqlSessionFactoryBuilder().build(Resources.getResourceAsReader(CONFIG_FILE));
				} catch (IOException e) {
					throw new BusinessException(CONFIG_FILE + " not found", e);
				}
			}
			// The argument true opens the session in auto-commit mode, so statements commit
			// without an explicit commit call.
			session = sqlSessionFactory.openSession(true);
			threadLocal.set(session);
		}
		return session;
	}

	public static void closeSession() {
		SqlSession session = threadLocal.get();
		// The session is removed before it is closed, so even if close throws, this thread never
		// gets the closed session back.
		threadLocal.remove();
		if (session != null) {
			session.close();
		}
	}
}
