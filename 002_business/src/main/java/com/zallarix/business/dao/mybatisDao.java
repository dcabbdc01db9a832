/*
 * Runs SQL text or JDBC procedure calls on the connection of a MyBatis SqlSession taken from
 * mybatisSessionFactory, and returns every result row as an ArrayList of column values inside an
 * outer ArrayList. Both constructors fetch the session and clear its local cache, flush clears it
 * again, and closeSession hands closing back to the factory, so a caller builds the dao, runs
 * queries and then closes it, as main does.
 */
package com.zallarix.business.dao;

import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.Java_tool;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.ibatis.session.SqlSession;

public class mybatisDao {
	private int page = 1;
	private int pagesize = 21;

	private int pagecount;

	private Object objNew = null;
	private Object objOld = null;
	/**
	 * Shared by every query, set in the constructors and used until closeSession.
	 */
	private SqlSession session = null;
	

	private Java_tool jd1 = new Java_tool();

	public mybatisDao() throws BusinessException {
		session = mybatisSessionFactory.getSession();
		session.clearCache();
	}

	public mybatisDao(String _colName) throws BusinessException {
		session = mybatisSessionFactory.getSession();
		session.clearCache();
	}

	public void closeSession() {
		mybatisSessionFactory.closeSession();

	}
	public void flush(){
		session.clearCache();
	};

	public static void main(String[] args) {
		mybatisDao dao = new mybatisDao("xcgm");
		ArrayList list = new ArrayList();
		list.add("0003");
		String sql="SELECT DISTINCT zy_ckgl_cmd.spdm,"
				+ "zzl = isnull(round(sum(zy_ckgl_cmd.zzl),6),0),"
				+ "kpzl = (select isnull(round(sum(zy_kplxd_cmd.spsl),6),0) from zy_kplxd,zy_kplxd_cmd where zy_kplxd_cmd .spbm =  zy_ckgl_cmd.spdm and zy_kplxd.rq>'2010-12-31' and zy_kplxd.kplxdh = zy_kplxd_cmd.kplxdh and zy_kplxd.ghdwbh = 'CP020002' and zy_kplxd_cmd.ccdh is not null),"
				+ "spmc=(select spmc from zy_v_khsp where code = zy_ckgl_cmd.spdm),"
				+ "kz=(select kz from zy_v_khsp where code = zy_ckgl_cmd.spdm),"
				+ "ggdx=(select ggdx from zy_v_khsp where code = zy_ckgl_cmd.spdm),"
				+ "ppmc=(select ppmc from zy_v_khsp where code = zy_ckgl_cmd.spdm),"
				+ "dj=(select dj from zy_v_khsp where code = zy_ckgl_cmd.spdm),"
				+ "cj=(select kh_sname from zy_v_khsp where code = zy_ckgl_cmd.spdm),"
				+ "cwlb = (select cwspmc from cw_cwsp where cwspbm in(select cwlb from zy_com_khsp where code = zy_ckgl_cmd.spdm))"
				+ " FROM zy_ckgl,zy_ckgl_cmd  WHERE ( zy_ckgl.code = zy_ckgl_cmd.code ) and ( ( zy_ckgl.kh_code = 'CP020002' ) AND ( zy_ckgl.lx = 'C' ) and  ((zy_ckgl.rkrq<'2011-05-04') and (zy_ckgl.rkrq>='2011-01-01'))) "
				+ "GROUP BY zy_ckgl_cmd.spdm "
				+ "having (isnull(round(sum(zy_ckgl_cmd.zzl),6),0))<>"
				+ "(select isnull(round(sum(zy_kplxd_cmd.spsl),6),0) from zy_kplxd,zy_kplxd_cmd where zy_kplxd_cmd .spbm =  zy_ckgl_cmd.spdm and zy_kplxd.rq>'2010-12-31' and zy_kplxd.kplxdh = zy_kplxd_cmd.kplxdh and zy_kplxd.ghdwbh = 'CP020002' and zy_kplxd_cmd.ccdh is not null) "
				+ "order by zy_ckgl_cmd.spdm";
		ArrayList ls_list= dao.getProcedureList(sql, null,false);
		
    	for(int i=0;i<ls_list.size();i++)
			
    	{
			ArrayList l_list=(ArrayList)ls_list.get(i);

         	for(int j=0;j<l_list.size();j++)

			{
           	    System.out.print(String.valueOf(i) + " || " );
				System.out.print(l_list.get(j));
           		System.out.print(" || " );
           
			}
           		 	System.out.println("");
   	
  		}
    	dao.closeSession();
		
	}
	/**
	 * With tf true the name is wrapped as a JDBC call escape and params are bound by position,
	 * e.g. "p_x(?,?)" with ["a","b"] runs {call p_x(?,?)} with setObject(1,"a") and
	 * setObject(2,"b"); with tf false the string runs as plain SQL and params are ignored. A
	 * result with no rows gives an empty list.
	 */
	public ArrayList getProcedureList(String ProcedureName,ArrayList params,boolean tf) {
		ArrayList ls_list=new ArrayList();
	      ResultSet rs=null;
	      CallableStatement cstmt=null;
		try {
			Connection conn=session.getConnection();		
			String sql="{call "+ProcedureName+"}";
			if (tf==false){
				sql=ProcedureName;
			};
			cstmt=conn.prepareCall(sql);
			  if (params!=null && tf==true){
			for (int ls_i=0;ls_i<params.size();ls_i++){
				cstmt.setObject(ls_i+1,params.get(ls_i));
			}
			  }
			rs=cstmt.executeQuery();
			
				ResultSetMetaData rsmd=rs.getMetaData();
				while(rs.next())
					
				{
					ArrayList ls_orig=new ArrayList();
					// Column indexes are 1-based, so the loop runs from 1 to the column count;
					// each value is looked up by its column name and added in column order.
					for (int i=1;i<rsmd.getColumnCount()+1;i++){ 
						ls_orig.add(rs.getObject(rsmd.getColumnName(i)));
					}
						
						ls_list.add(ls_orig);
					
				}
				return ls_list;
			
		} catch (SQLException e) {
			e.printStackTrace();
			throw new BusinessException(e.getMessage(), e);
		} finally {
			// Only the result set and statement are closed here; the connection belongs to the
			// session and is left open for later calls.
			try {
				if (rs != null) rs.close();
				if (cstmt != null) cstmt.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

}
