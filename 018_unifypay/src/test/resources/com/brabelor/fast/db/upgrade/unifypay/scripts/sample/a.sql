-- seed
insert into t_s_dv_voc (c_dv_code, c_dv_name) values ('A', 'a&#59b'); -- trailing
/
insert into t_s_dv_voc (c_dv_code, c_dv_name)
