package com.brabelor.fast.task.automatic.todo.member.service.impl;

import com.brabelor.fast.task.automatic.todo.member.dao.AutoMemberDao;
import com.brabelor.fast.task.automatic.todo.member.dao.AutoMemberSqlBuilder;
import com.brabelor.fast.task.support.automatic.service.IAutoMemberService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

public class AutoMemberService extends ServiceBus<AutoMemberService> implements IAutoMemberService {

    private AutoMemberDao autoMemberDao = null;
    public AutoMemberService(){
        autoMemberDao = new AutoMemberDao(DbPoolFactory.getInstance().getPool(),new AutoMemberSqlBuilder());
        // Putting the same instance in the inherited dao field lets the base class's generic
        // operations run against it.
        this.dao=autoMemberDao;
    }
}
