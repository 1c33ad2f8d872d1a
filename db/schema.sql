-- The lexicon tables that the info extractors fill from the knowledge base, and the S1 to S2
-- relation names. The given code inserts by position: the column order is fixed.
DROP TABLE IF EXISTS langnatwordvalandsense, langnatcolors, langnatlocation, langnatlocomotion,
    langnatfeeding, conversionidwordnet, relationfroms1tos2;

CREATE TABLE langnatwordvalandsense (
    id INT NOT NULL PRIMARY KEY,
    idWN21 VARCHAR(16) NOT NULL DEFAULT '',
    idWN30 VARCHAR(255) NOT NULL DEFAULT '',
    info1 VARCHAR(255) NOT NULL DEFAULT '',
    name VARCHAR(255) NOT NULL DEFAULT '',
    class VARCHAR(16) NOT NULL DEFAULT '',
    color VARCHAR(16) NOT NULL DEFAULT '',
    info2 VARCHAR(255) NOT NULL DEFAULT '',
    location VARCHAR(16) NOT NULL DEFAULT '',
    feeding VARCHAR(16) NOT NULL DEFAULT '',
    locomotion VARCHAR(16) NOT NULL DEFAULT '',
    hasPart VARCHAR(16) NOT NULL DEFAULT '',
    partOf VARCHAR(16) NOT NULL DEFAULT '',
    info3 VARCHAR(255) NOT NULL DEFAULT '',
    family VARCHAR(16) NOT NULL DEFAULT '',
    shape VARCHAR(16) NOT NULL DEFAULT '',
    symbol VARCHAR(16) NOT NULL DEFAULT '',
    function VARCHAR(16) NOT NULL DEFAULT '',
    product VARCHAR(16) NOT NULL DEFAULT ''
);

CREATE TABLE langnatcolors (
    id INT NOT NULL PRIMARY KEY,
    L VARCHAR(32) NOT NULL DEFAULT '',
    A VARCHAR(32) NOT NULL DEFAULT '',
    B VARCHAR(32) NOT NULL DEFAULT '',
    idWN21 VARCHAR(16) NOT NULL DEFAULT '',
    idWN30 VARCHAR(255) NOT NULL DEFAULT '',
    info1 VARCHAR(255) NOT NULL DEFAULT '',
    name VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE langnatlocation (
    id INT NOT NULL PRIMARY KEY,
    idWN21 VARCHAR(16) NOT NULL DEFAULT '',
    idWN30 VARCHAR(255) NOT NULL DEFAULT '',
    info1 VARCHAR(255) NOT NULL DEFAULT '',
    name VARCHAR(255) NOT NULL DEFAULT '',
    humidity VARCHAR(64) NOT NULL DEFAULT '',
    temperature VARCHAR(64) NOT NULL DEFAULT '',
    altitude VARCHAR(64) NOT NULL DEFAULT '',
    vegetation VARCHAR(64) NOT NULL DEFAULT '',
    time VARCHAR(64) NOT NULL DEFAULT ''
);

CREATE TABLE langnatlocomotion (
    id INT NOT NULL PRIMARY KEY,
    idWN21 VARCHAR(16) NOT NULL DEFAULT '',
    idWN30 VARCHAR(255) NOT NULL DEFAULT '',
    info1 VARCHAR(255) NOT NULL DEFAULT '',
    name VARCHAR(255) NOT NULL DEFAULT '',
    movement VARCHAR(64) NOT NULL DEFAULT ''
);

CREATE TABLE langnatfeeding (
    id INT NOT NULL PRIMARY KEY,
    idWN21 VARCHAR(16) NOT NULL DEFAULT '',
    idWN30 VARCHAR(255) NOT NULL DEFAULT '',
    info1 VARCHAR(255) NOT NULL DEFAULT '',
    name VARCHAR(255) NOT NULL DEFAULT '',
    foodType VARCHAR(64) NOT NULL DEFAULT '',
    info2 VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE conversionidwordnet (
    idWN30 VARCHAR(16) NOT NULL DEFAULT '',
    idWN21 VARCHAR(16) NOT NULL DEFAULT ''
);

CREATE TABLE relationfroms1tos2 (
    relationS1 VARCHAR(32) NOT NULL DEFAULT '',
    relationS2 VARCHAR(64) NOT NULL DEFAULT '',
    ontologyName VARCHAR(64) NOT NULL DEFAULT ''
);

INSERT INTO relationfroms1tos2 VALUES
    ('shape', 'hasShape', 'OpenCyc'),
    ('color', 'hasColor', 'OpenCyc'),
    ('location', 'livesIn', 'OpenCyc'),
    ('feeding', 'eats', 'OpenCyc'),
    ('locomotion', 'movesBy', 'OpenCyc'),
    ('hasPart', 'hasPart', 'OpenCyc'),
    ('partOf', 'partOf', 'OpenCyc'),
    ('function', 'hasFunction', 'OpenCyc'),
    ('product', 'produces', 'OpenCyc'),
    ('symbol', 'symbolOf', 'OpenCyc');
