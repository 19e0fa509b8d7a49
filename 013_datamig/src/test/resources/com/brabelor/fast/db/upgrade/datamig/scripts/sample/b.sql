delete from t_trans_plan where c_plan_code = 'C';
