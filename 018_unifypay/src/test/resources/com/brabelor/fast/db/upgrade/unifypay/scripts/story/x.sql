insert into t_s_dv_voc (c_dv_code) values ('S');
