-- sample seed file
insert into t_s_dv_voc (c_dv_code, c_dv_name) values ('A', 'a'); -- trailing comment
insert into t_s_dv_voc (c_dv_code, c_dv_name)
  values ('B');
