  values ('B', 'b');
