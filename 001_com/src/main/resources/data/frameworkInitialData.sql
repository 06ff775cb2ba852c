-- The one row of the dual table, which queries that select from no table of their own (the
-- exists queries) select from.
insert into frm_carina_dual (dual_gkey, dummy) values (1, '1');
