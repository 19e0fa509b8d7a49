-- FastRightScriptDataDescImpl: statements of script "fastright002" (one per ';', '--' starts a comment); the original rows are not in the repository
-- the users the code names: SYS (a dispatched task's user when its plan names no enabled one, 035's ExecutorHandle) and admin;
-- enabled, password the digest of the user code, not yet activated (D), as 007's admResetPwd leaves a user;
-- their department is the tree's root '[root]': a row of it in T_S_CORP_ORG, which the user list (007's UserSqlBuilder) joins;
-- unchecked (0), so that the user tree (checked departments only) keeps them at its root
INSERT INTO T_S_CORP_ORG (C_IDEN, C_CORP_ORG_CODE, C_CORP_ORG_NAME, C_CORP_ORG_CODE_P, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME) VALUES ('[root]', '[root]', '[root]', '0', 0, 'SYS', ' ');
INSERT INTO T_S_USER (C_IDEN, C_USER_CODE, C_USER_NAME, C_USER_PWD, C_PASS_MARK, C_DV_STATE, C_CORP_ORG_CODE, C_UPDATE_BY, C_UPDATE_TIME) VALUES ('SYS', 'SYS', '系统', '96bf182b2c5d7516a2d884a8250f79221400f455a5063eba48e7e786cd5e19ac', 'D', 'ENAB', '[root]', 'SYS', ' ');
INSERT INTO T_S_USER (C_IDEN, C_USER_CODE, C_USER_NAME, C_USER_PWD, C_PASS_MARK, C_DV_STATE, C_CORP_ORG_CODE, C_UPDATE_BY, C_UPDATE_TIME) VALUES ('admin', 'admin', '管理员', '8c6976e5b5410415bde908bd4dee15dfb167a9c873fc4bb8a81f6f2ab448a918', 'D', 'ENAB', '[root]', 'SYS', ' ');
