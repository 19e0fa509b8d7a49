-- sample seed file
insert into t_trans_plan (c_plan_code, c_plan_name) values ('A', 'a'); -- trailing comment
/
insert into t_trans_plan (c_plan_code, c_plan_name)
  values ('B');
