-- A table of the test environment that no mapping names: the database performance suite reads its
-- composite unique constraint (column_name7 its second column) from the database's constraints.
CREATE TABLE IF NOT EXISTS sandbox_indexes (
  id BIGINT NOT NULL PRIMARY KEY,
  column_name6 VARCHAR(40),
  column_name7 VARCHAR(40),
  CONSTRAINT sandbox_indexes_uk UNIQUE (column_name6, column_name7)
);
