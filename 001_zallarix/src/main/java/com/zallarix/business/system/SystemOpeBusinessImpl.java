/*
 * Business-layer service for system administration: users, departments, groups, modules, module
 * types, menus and logs. Each call shapes a parameter map and hands it to the injected
 * SystemBackDAO. Paged listings turn a 1-based page number into a MyBatis RowBounds offset and
 * pair those rows with a separate count in a Page. Several insert methods assign the next numeric
 * key by reading the current maximum and adding one, or by starting at 1. getUserAllModule builds
 * the quoted id list that getTopMenu and the left-menu methods take as MIDS, so it runs before
 * them.
 */
package com.zallarix.business.system;

import com.zallarix.business.SystemOpeBusiness;
import com.zallarix.business.util.Encipher;
import com.zallarix.business.util.Java_tool;
import com.zallarix.business.util.Page;
import com.zallarix.business.util.SessionUtil;

import java.sql.Clob;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.session.SqlSession;

public class SystemOpeBusinessImpl implements SystemOpeBusiness {

    // 系统业务层基本数据访问对象
    private SystemBackDAO systemBackDAO;

    /**
     * 系统会话
     */
    private SqlSession systemSession;

    /**
     * @return systemSession
     */
    public SqlSession getSystemSession() {
        return systemSession;
    }

    /**
     * 设置systemSession
     *
     * @param systemSession
     */
    public void setSystemSession(SqlSession systemSession) {
        this.systemSession = systemSession;
    }

    public SystemBackDAO getSystemBackDAO() {
        return systemBackDAO;
    }

    /**
     * 设置系统数据访问对象
     */
    public void setSystemBackDAO(SystemBackDAO systemBackDAO) {
        // Every business method below reads this field without a null check, so it must be
        // injected before any of them is called.
        this.systemBackDAO = systemBackDAO;
    }

    /**
     * 获取一个代码的用户拥有的所有模块id，拼接为以逗号分隔的带引号字符串
     */
    public String getUserAllModule(String uCode) {
        // Starts empty, so a user with no module rows, or only rows whose M_ID is null, gets back
        // an empty string rather than null.
        String mids = "";
        List<Map<String, Object>> list = systemBackDAO.getUserAllModule(uCode);
        for (Map<String, Object> map : list) {
            if (map.get("M_ID") != null) {
                // Each non-null M_ID is wrapped in single quotes with a trailing comma. For
                // example, rows A and B build "'A','B',".
                mids += "'" + (String) map.get("M_ID") + "',";
            }
        }
        // The final comma is cut off only when something was appended, so "'A','B'," becomes
        // "'A','B'" and an empty string stays empty.
        if (mids.trim().length() > 0) {
            mids = mids.substring(0, mids.trim().length() - 1);
        }

        return mids;
    }

    public List<Map<String, Object>> getTopMenu(String mids) {
        Map<String, Object> query = new HashMap<String, Object>();
        // The quoted list goes in under the key MIDS, matching the string produced by
        // getUserAllModule.
        query.put("MIDS", mids);
        return systemBackDAO.getTopMenu(query);
    }

    public List<Map<String, Object>> getLeftMenu1(String mids, String mtID) {
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("MIDS", mids);
        // MTID narrows the left menu to one top-level menu entry, on top of the user's module
        // list.
        query.put("MTID", mtID);
        return systemBackDAO.getLeftMenu1(query);
    }

    public List<Map<String, Object>> getLeftMenu2(String mids, String mtID, String menu1) {
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("MIDS", mids);
        query.put("MTID", mtID);
        // MENU1 adds the chosen first-level entry, so this query returns the second level under
        // it.
        query.put("MENU1", menu1);
        return systemBackDAO.getLeftMenu2(query);
    }

    /**
     * 用户分析人员
     */
    public Page<Map<String, Object>> listLoginUserInfo(int pageNo, int pageSize, Map<String, Object> query) {
        // Page numbers are 1-based, so pageNo 3 with pageSize 20 skips 40 rows. RowBounds then
        // reads at most 20 rows from there.
        int pageStart = (pageNo - 1) * pageSize;
        List<Map<String, Object>> items = this.systemBackDAO.listLoginUserInfo(new RowBounds(pageStart, pageSize), query);
        // The count runs with the same filter map but no bounds, so it is the total across all
        // pages, not the size of this page.
        int count = this.systemBackDAO.listLoginUserInfoCount(query);
        Page<Map<String, Object>> page = new Page<Map<String, Object>>();
        page.setStart(pageStart);
        page.setLimit(pageSize);
        page.setCount(count);
        page.setItems(items);
        return page;
    }

    public List<Map<String, Object>> listLoginUserInfo(Map<String, Object> query) {
        return this.systemBackDAO.listLoginUserInfo(query);
    }

    public List<Map<String, Object>> listLoginUserInfo(String emid, String empass) {
        Map<String, Object> query = new HashMap<String, Object>();
        // Both values go to the DAO exactly as given under EMID and EMPASS. No encoding is applied
        // here, so the caller must supply EMPASS in the form the query compares against.
        query.put("EMID", emid);
        query.put("EMPASS", empass);
        return this.systemBackDAO.listLoginUserInfo(query);
    }

    public int listLoginUserInfoCount(Map<String, Object> query) {
        return this.systemBackDAO.listLoginUserInfoCount(query);
    }

    /**
     * 业务层人员
     */
    public Page<Map<String, Object>> listLoginServiceUserInfo(int pageNo, int pageSize, Map<String, Object> query) {
        // Same paging scheme as listLoginUserInfo, but the rows and the count come from the
        // service-layer user queries.
        int pageStart = (pageNo - 1) * pageSize;
        List<Map<String, Object>> items = this.systemBackDAO.listLoginServiceUserInfo(new RowBounds(pageStart, pageSize), query);
        int count = this.systemBackDAO.listLoginServiceUserInfoCount(query);
        Page<Map<String, Object>> page = new Page<Map<String, Object>>();
        page.setStart(pageStart);
        page.setLimit(pageSize);
        page.setCount(count);
        page.setItems(items);
        return page;
    }

    public List<Map<String, Object>> listLoginServiceUserInfo(Map<String, Object> query) {
        return this.systemBackDAO.listLoginServiceUserInfo(query);
    }

    public List<Map<String, Object>> listLoginServiceUserInfo(String emid, String empass) {
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("EMID", emid);
        query.put("EMPASS", empass);
        return this.systemBackDAO.listLoginServiceUserInfo(query);
    }

    public int listLoginServiceUserInfoCount(Map<String, Object> query) {
        return this.systemBackDAO.listLoginServiceUserInfoCount(query);
    }

    public void insert_user(Map<String, Object> entity) {
        Java_tool jt = new Java_tool();
        // An EMPASS of "Y", in any case, acts as a reset flag and is replaced by the
        // Encipher.EncodePasswd result for the literal 0000. Any other EMPASS value is stored
        // unchanged. If encoding throws, the stack trace is printed and the insert still goes
        // ahead.
        if (entity != null && StringUtils.isNotEmpty((String) entity.get("EMPASS")) && ((String) entity.get("EMPASS")).equalsIgnoreCase("Y")) {
            try {
                entity.put("EMPASS", Encipher.EncodePasswd("0000"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only a String REGDATE is run through Java_tool.String3date. A value of any other type,
        // or a null, is passed to the DAO as it is.
        if (entity.get("REGDATE") != null && entity.get("REGDATE") instanceof String) {
            entity.put("REGDATE", jt.String3date((String) entity.get("REGDATE")));
        }
        this.systemBackDAO.insert_user(entity);
    }

    public void update_user(Map<String, Object> entity) {
        Java_tool jt = new Java_tool();
        // Uses the same EMPASS reset flag and REGDATE conversion as insert_user before the update,
        // so both paths store the same forms.
        if (entity != null && StringUtils.isNotEmpty((String) entity.get("EMPASS")) && ((String) entity.get("EMPASS")).equalsIgnoreCase("Y")) {
            try {
                entity.put("EMPASS", Encipher.EncodePasswd("0000"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (entity.get("REGDATE") != null && entity.get("REGDATE") instanceof String) {
            entity.put("REGDATE", jt.String3date((String) entity.get("REGDATE")));
        }
        this.systemBackDAO.update_user(entity);
    }

    public void delete_user(Map<String, Object> entity) {
        this.systemBackDAO.delete_user(entity);
    }

    public void delete_batch_user(List<Map<String, Object>> list) {
        // Only the CODE of each map is collected, so the DAO deletes by that key. Any other
        // entries in the maps are ignored.
        List<String> idList = new ArrayList<String>(list.size());
        for (Map<String, Object> m : list) {
            idList.add((String) m.get("CODE"));
        }
        this.systemBackDAO.delete_batch_user(idList);
    }

    public Map<String, Object> getMaxLoginUserCode(Map<String, Object> query) {
        // The DAO returns one row holding MAXCODE for the department in the query. EMDEPART must
        // be present, because every branch below calls toString on it.
        Map<String, Object> m = this.systemBackDAO.getMaxLoginUserCode(query);
        if (m == null) {
            m = new HashMap<String, Object>();
            // With no row at all, numbering starts at 001 under the upper-cased department, so
            // EMDEPART "d" gives "D001".
            m.put("MAXCODE", StringUtils.upperCase(query.get("EMDEPART").toString()) + "001");
        } else {
            Object maxcode = m.get("MAXCODE");
            Java_tool jt = new Java_tool();
            if (maxcode != null) {
                // Drops the department code from the current max code and parses the rest as an int
                // plus one. For example, "D007" gives 8, which is passed to getNum_sn with the
                // upper-cased EMDEPART and width 3.
                maxcode = jt.getNum_sn(StringUtils.upperCase(query.get("EMDEPART").toString()), 3,
                        Integer.parseInt(maxcode.toString().substring(query.get("EMDEPART").toString().length())) + 1);
            } else {
                // A row that exists but has a null MAXCODE falls back to the same first code as
                // the no-row case.
                maxcode = StringUtils.upperCase(query.get("EMDEPART").toString()) + "001";
            }
            // The returned map carries the next code to use under MAXCODE, not the current
            // maximum.
            m.put("MAXCODE", maxcode);
        }
        return m;
    }

    public Map<String, Object> getMaxLoginUserEmid(Map<String, Object> query) {
        Map<String, Object> m = this.systemBackDAO.getMaxLoginUserEmid(query);
        // Mirrors getMaxLoginUserCode, but for the MAXEMID column. A missing row starts at the
        // department prefix plus 001.
        if (m == null) {
            m = new HashMap<String, Object>();
            m.put("MAXEMID", StringUtils.upperCase(query.get("EMDEPART").toString()) + "001");
        } else {
            Object maxemid = m.get("MAXEMID");
            Java_tool jt = new Java_tool();
            if (maxemid != null) {
                // The department code is dropped before parsing. For example, "D012" yields 13 as
                // the next number.
                maxemid = jt.getNum_sn(StringUtils.upperCase(query.get("EMDEPART").toString()), 3,
                        Integer.parseInt(maxemid.toString().substring(query.get("EMDEPART").toString().length())) + 1);
            } else {
                // A null MAXEMID in a returned row also restarts at 001 for the department.
                maxemid = StringUtils.upperCase(query.get("EMDEPART").toString()) + "001";
            }
            m.put("MAXEMID", maxemid);
        }
        return m;
    }

    /**
     * 用户分析部门
     */
    public Page<Map<String, Object>> listDepartmentInfo(int pageNo, int pageSize, Map<String, Object> query) {
        // Paged department listing, using the same offset and count pairing as the user listings.
        int pageStart = (pageNo - 1) * pageSize;
        List<Map<String, Object>> items = this.systemBackDAO.listDepartmentInfo(new RowBounds(pageStart, pageSize), query);
        int count = this.systemBackDAO.listDepartmentInfoCount(query);
        Page<Map<String, Object>> page = new Page<Map<String, Object>>();
        page.setStart(pageStart);
        page.setLimit(pageSize);
        page.setCount(count);
        page.setItems(items);
        return page;
    }

    public List<Map<String, Object>> listDepartmentInfo(Map<String, Object> query) {
        return this.systemBackDAO.listDepartmentInfo(query);
    }

    public int listDepartmentInfoCount(Map<String, Object> query) {
        return this.systemBackDAO.listDepartmentInfoCount(query);
    }

    /**
     * 业务层部门
     */
    public Page<Map<String, Object>> listDepartmentSericeInfo(int pageNo, int pageSize, Map<String, Object> query) {
        int pageStart = (pageNo - 1) * pageSize;
        // Rows come from listDepartmentSericeInfo and the total from
        // listDepartmentServiceInfoCount. Both DAO names must be kept as spelled here.
        List<Map<String, Object>> items = this.systemBackDAO.listDepartmentSericeInfo(new RowBounds(pageStart, pageSize), query);
        int count = this.systemBackDAO.listDepartmentServiceInfoCount(query);
        Page<Map<String, Object>> page = new Page<Map<String, Object>>();
        page.setStart(pageStart);
        page.setLimit(pageSize);
        page.setCount(count);
        page.setItems(items);
        return page;
    }

    public List<Map<String, Object>> listDepartmentSericeInfo(Map<String, Object> query) {
        return this.systemBackDAO.listDepartmentSericeInfo(query);
    }

    public int listDepartmentServiceInfoCount(Map<String, Object> query) {
        return this.systemBackDAO.listDepartmentServiceInfoCount(query);
    }

    public void insert_depart(Map<String, Object> entity) {
        this.systemBackDAO.insert_depart(entity);
    }

    public void update_depart(Map<String, Object> entity) {
        this.systemBackDAO.update_depart(entity);
    }

    public void delete_depart(Map<String, Object> entity) {
        this.systemBackDAO.delete_depart(entity);
    }

    /**
     * The entity goes to the DAO unchanged. The "Y" reset rule of insert_user and update_user is
     * not applied on this path.
     */
    public void modifyPass(Map<String, Object> entity) {
        this.systemBackDAO.modifyPass(entity);
    }

    public void insert_group(Map<String, Object> entity) {
        this.systemBackDAO.insert_group(entity);
    }

    public void update_group(Map<String, Object> entity) {
        this.systemBackDAO.update_group(entity);
    }

    public void delete_group(String gid) {
        // The group row is removed first. Then its group-module and group-user link rows are
        // deleted by G_ID, so no link rows keep pointing at the removed group.
        this.systemBackDAO.delete_group(gid);
        Map<String, Object> links = new HashMap<String, Object>();
        links.put("G_ID", gid);
        this.systemBackDAO.delete_group_c_m(links);
        this.systemBackDAO.delete_group_c_u(links);
    }

    /**
     * Paged group listing, built the same way as the other paged methods.
     */
    public Page<Map<String, Object>> listGroupAll(int pageNo, int pageSize, Map<String, Object> query) {
        int pageStart = (pageNo - 1) * pageSize;
        List<Map<String, Object>> items = this.systemBackDAO.listGroupAll(new RowBounds(pageStart, pageSize), query);
        int count = this.systemBackDAO.listGroupAllCount(query);
        Page<Map<String, Object>> page = new Page<Map<String, Object>>();
        page.setStart(pageStart);
        page.setLimit(pageSize);
        page.setCount(count);
        page.setItems(items);
        return page;
    }

    public List<Map<String, Object>> listGroupAll(Map<String, Object> query) {
        return this.systemBackDAO.listGroupAll(query);
    }

    public void insert_module(Map<String, Object> entity) {
        this.systemBackDAO.insert_module(entity);
    }

    public void update_module(Map<String, Object> entity) {
        this.systemBackDAO.update_module(entity);
    }

    public void delete_module(Map<String, Object> entity) {
        this.systemBackDAO.delete_module(entity);
    }

    public Page<Map<String, Object>> listModule(int pageNo, int pageSize, Map<String, Object> query) {
        int pageStart = (pageNo - 1) * pageSize;
        List<Map<String, Object>> items = this.systemBackDAO.listModule(new RowBounds(pageStart, pageSize), query);
        int count = this.systemBackDAO.listModuleCount(query);
        Page<Map<String, Object>> page = new Page<Map<String, Object>>();
        page.setStart(pageStart);
        page.setLimit(pageSize);
        page.setCount(count);
        page.setItems(items);
        return page;
    }

    public List<Map<String, Object>> listModule(Map<String, Object> query) {
        return this.systemBackDAO.listModule(query);
    }

    public Page<Map<String, Object>> listModuleType(int pageNo, int pageSize, Map<String, Object> query) {
        int pageStart = (pageNo - 1) * pageSize;
        List<Map<String, Object>> items = this.systemBackDAO.listModuleType(new RowBounds(pageStart, pageSize), query);
        int count = this.systemBackDAO.listModuleTypeCount(query);
        Page<Map<String, Object>> page = new Page<Map<String, Object>>();
        page.setStart(pageStart);
        page.setLimit(pageSize);
        page.setCount(count);
        page.setItems(items);
        return page;
    }

    public List<Map<String, Object>> listModuleType(Map<String, Object> query) {
        return this.systemBackDAO.listModuleType(query);
    }

    public void insert_moduleType(Map<String, Object> entity) {
        this.systemBackDAO.insert_moduleType(entity);
    }

    public void update_moduleType(Map<String, Object> entity) {
        this.systemBackDAO.update_moduleType(entity);
    }

    public void delete_moduleType(Map<String, Object> entity) {
        this.systemBackDAO.delete_moduleType(entity);
    }

    /**
     * Returns silently on a null entity. The method is synchronized, so two callers on this
     * instance cannot both read the same maximum before inserting.
     */
    public synchronized void insert_group_c_m(Map<String, Object> entity) {
        if (entity == null) {
            return;
        }
        // The next GM is the current maximum plus one: 41 gives 42, and an empty table (null)
        // gives 1. The value is written into the caller's map, so the caller sees the assigned key
        // afterwards.
        Integer maxGm = this.systemBackDAO.getMaxGm(null);
        if (maxGm == null) {
            maxGm = 1;
        } else {
            maxGm++;
        }
        entity.put("GM", maxGm);
        this.systemBackDAO.insert_group_c_m(entity);
    }

    public void delete_group_c_m(Map<String, Object> entity) {
        this.systemBackDAO.delete_group_c_m(entity);
    }

    public List<Map<String, Object>> listGroupM_from_G(Map<String, Object> query) {
        return this.systemBackDAO.listGroupM_from_G(query);
    }

    public void insert_group_c_u(Map<String, Object> entity) {
        if (entity == null) {
            return;
        }
        // GU is assigned the same way: maximum plus one, or 1 when getMaxGu returns null. The
        // chosen value is put into the caller's entity.
        Integer maxGu = this.systemBackDAO.getMaxGu(null);
        if (maxGu == null) {
            maxGu = 1;
        } else {
            maxGu++;
        }
        entity.put("GU", maxGu);
        this.systemBackDAO.insert_group_c_u(entity);
    }

    public void delete_group_c_u(Map<String, Object> entity) {
        this.systemBackDAO.delete_group_c_u(entity);
    }

    public List<Map<String, Object>> listGroupU_from_G(Map<String, Object> query) {
        return this.systemBackDAO.listGroupU_from_G(query);
    }

    public List<Map<String, Object>> listPerson_from_P(Map<String, Object> query) {
        return this.systemBackDAO.listPerson_from_P(query);
    }

    public void insert_person_p(Map<String, Object> entity) {
        this.systemBackDAO.insert_person_p(entity);
    }

    public void delete_person_p(Map<String, Object> entity) {
        this.systemBackDAO.delete_person_p(entity);
    }

    /**
     * Paged log listing. Unlike the list form of listLog4jInfo, rows here are returned exactly as
     * the DAO gives them.
     */
    public Page<Map<String, Object>> listLogInfo(int pageNo, int pageSize, Map<String, Object> query) {
        int pageStart = (pageNo - 1) * pageSize;
        List<Map<String, Object>> items = this.systemBackDAO.listLogInfo(new RowBounds(pageStart, pageSize), query);
        int count = this.systemBackDAO.listLogInfoCount(query);
        Page<Map<String, Object>> page = new Page<Map<String, Object>>();
        page.setStart(pageStart);
        page.setLimit(pageSize);
        page.setCount(count);
        page.setItems(items);
        return page;
    }

    public List<Map<String, Object>> listLogInfo(Map<String, Object> query) {
        return this.systemBackDAO.listLogInfo(query);
    }

    /**
     * Synchronized like insert_group_c_m, so reading the maximum log ID and inserting happen
     * together for callers on this instance.
     */
    public synchronized void insert_log(Map<String, Object> entity) {
        if (entity == null) {
            return;
        }
        // The log ID is the current maximum plus one, or 1 when getMaxLog returns null. For
        // example, a maximum of 99 stores the row with ID 100.
        Integer maxLog = this.systemBackDAO.getMaxLog(null);
        if (maxLog == null) {
            maxLog = 1;
        } else {
            maxLog++;
        }
        entity.put("ID", maxLog);
        this.systemBackDAO.insert_log(entity);
    }

    /**
     * 查询Log4j详细数据(返回分页对象)
     */
    public Page<Map<String, Object>> listLog4jInfo(int pageNo, int pageSize, Map<String, Object> query) {
        int pageStart = (pageNo - 1) * pageSize;
        // This paged form returns the DAO rows as they are. Any Clob columns stay Clob objects,
        // unlike in the list form below.
        List<Map<String, Object>> items = this.systemBackDAO.listLog4jInfo(new RowBounds(pageStart, pageSize), query);
        int count = this.systemBackDAO.listLog4jInfoCount(query);
        Page<Map<String, Object>> page = new Page<Map<String, Object>>();
        page.setStart(pageStart);
        page.setLimit(pageSize);
        page.setCount(count);
        page.setItems(items);
        return page;
    }

    /**
     * 查询Log4j详细数据(返回值列表)
     */
    public List<Map<String, Object>> listLog4jInfo(Map<String, Object> query) {
        List<Map<String, Object>> l = this.systemBackDAO.listLog4jInfo(query);
        for (Map<String, Object> m : l) {
            // LOGTHROWABLE and LOGNDC are replaced with Strings via Java_tool.clob2String only
            // when they are Clob instances. Rows that already hold Strings or nulls are left as
            // they are.
            if (m.get("LOGTHROWABLE") != null && m.get("LOGTHROWABLE") instanceof Clob) {
                m.put("LOGTHROWABLE", Java_tool.clob2String((Clob) m.get("LOGTHROWABLE")));
            }
            if (m.get("LOGNDC") != null && m.get("LOGNDC") instanceof Clob) {
                m.put("LOGNDC", Java_tool.clob2String((Clob) m.get("LOGNDC")));
            }
        }
        return l;
    }

    public void insert_log4j(Map<String, Object> entity) {
        if (entity == null) {
            return;
        }
        // Log4j rows get their ID from getMaxLog4j using the same maximum-plus-one rule, starting
        // at 1 when the table is empty.
        Integer maxLog = this.systemBackDAO.getMaxLog4j(null);
        if (maxLog == null) {
            maxLog = 1;
        } else {
            maxLog++;
        }
        entity.put("ID", maxLog);
        this.systemBackDAO.insert_log4j(entity);
    }

    public Page<Map<String, Object>> listLogBusiness(int pageNo, int pageSize, Map<String, Object> query) {
        int pageStart = (pageNo - 1) * pageSize;
        // Paged business-log listing. The OPE column is not converted here.
        List<Map<String, Object>> items = this.systemBackDAO.listLogBusiness(new RowBounds(pageStart, pageSize), query);
        int count = this.systemBackDAO.listLogBusinessCount(query);
        Page<Map<String, Object>> page = new Page<Map<String, Object>>();
        page.setStart(pageStart);
        page.setLimit(pageSize);
        page.setCount(count);
        page.setItems(items);
        return page;
    }

    public List<Map<String, Object>> listLogBusiness(Map<String, Object> query) {
        List<Map<String, Object>> l = this.systemBackDAO.listLogBusiness(query);
        for (Map<String, Object> m : l) {
            // OPE is turned from a Clob into a String in place in each row map, so callers of this
            // list form always get text for Clob values.
            if (m.get("OPE") != null && m.get("OPE") instanceof Clob) {
                m.put("OPE", Java_tool.clob2String((Clob) m.get("OPE")));
            }
        }
        return l;
    }

    public void insert_logBusiness(Map<String, Object> entity) {
        if (entity == null) {
            return;
        }
        // Each of the four fields below is filled in only when the caller left it null, so values
        // that are supplied explicitly win. A missing UUID gets a random one.
        if (entity.get("UUID") == null) {
            entity.put("UUID", UUID.randomUUID().toString());
        }
        if (entity.get("OPETIME") == null) {
            // A missing OPETIME is set to the current time at insert.
            entity.put("OPETIME", new Date());
        }
        if (entity.get("USERID") == null) {
            // A missing USERID or IP is taken from SessionUtil for the current session's user code
            // and client address.
            entity.put("USERID", SessionUtil.getCode());
        }
        if (entity.get("IP") == null) {
            entity.put("IP", SessionUtil.getClientIp());
        }
        this.systemBackDAO.insert_logBusiness(entity);
    }

    public void insert_logBusiness(String modules, String ope, String desc, String recordid, String recordname, String type) {
        // Builds the business-log map from the six arguments. DESCRIPTION comes from desc, and
        // every other key takes the upper-cased argument name.
        Map<String, Object> entity = new HashMap<String, Object>();
        entity.put("MODULES", modules);
        entity.put("OPE", ope);
        entity.put("DESCRIPTION", desc);
        entity.put("RECORDID", recordid);
        entity.put("TYPE", type);
        entity.put("RECORDNAME", recordname);

        // Delegating to the map form means UUID, OPETIME, USERID and IP get their defaults, since
        // none of them is set here.
        this.insert_logBusiness(entity);
    }
}
