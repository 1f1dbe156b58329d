CREATE TABLE IF NOT EXISTS rbt_mkios_transaction (
    trx_id      VARCHAR(64) PRIMARY KEY,
    umb_trx_id  VARCHAR(64),
    status_code INTEGER
);

CREATE TABLE IF NOT EXISTS log_message (
    id           BIGSERIAL PRIMARY KEY,
    raw_trx_id   VARCHAR(64),
    msg_type     VARCHAR(32),
    process      VARCHAR(128),
    level        VARCHAR(16),
    process_desc TEXT,
    data         TEXT,
    exception    TEXT,
    headers      TEXT,
    created_at   TIMESTAMP NOT NULL
);
